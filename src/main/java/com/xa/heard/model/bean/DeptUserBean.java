/*
 * Holds a list of ItemsBean user entries, each with user_id, username, phone, head_pic and a
 * selection flag. The outer class adds nothing but the list.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class DeptUserBean extends BaseBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean extends BaseBean {

        /**
         * user_id is a boxed Long, so an entry read before setUser_id returns null, and unboxing
         * that value throws NullPointerException.
         */
        private Long user_id;
        private String username;
        private String phone;
        private String head_pic;
        /**
         * isSelect starts false; isSelect() and setSelect() are its only accessors.
         */
        private boolean isSelect;

        public Long getUser_id() {
            return user_id;
        }

        public void setUser_id(Long user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
