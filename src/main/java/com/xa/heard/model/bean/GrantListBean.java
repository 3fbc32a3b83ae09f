/*
 * Holds a list of granted users and turns them into UserStructureBean rows. Each ItemsBean carries
 * user_id, username, head_pic and auth_type, and convert2User copies those four into a new row per
 * item, in input order.
 */
package com.xa.heard.model.bean;

import com.xa.heard.model.bean.databasebean.UserStructureBean;

import java.util.ArrayList;
import java.util.List;

public class GrantListBean extends BaseBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Turns granted entries into UserStructureBean rows. A grant has no membership row, so the user
     * id also becomes the row id; the rows match the members of the org structure by getUser_id().
     */
    public static List<UserStructureBean> convert2User(List<ItemsBean> items) {
        // Builds a fresh ArrayList on each call, so the caller may change it without touching
        // items. An empty input gives an empty list. A null list throws NullPointerException at
        // the loop, as does a null element at getUser_id().
        List<UserStructureBean> users = new ArrayList<>();
        for (ItemsBean item : items) {
            UserStructureBean user = new UserStructureBean();
            // Example: an item with user_id 42 becomes a row whose id and user_id are both 42. Two
            // items with the same user_id give two rows, because duplicates are not merged.
            user.setId(item.getUser_id());
            user.setUser_id(item.getUser_id());
            user.setUsername(item.getUsername());
            user.setHead_pic(item.getHead_pic());
            user.setAuth_type(item.getAuth_type());
            users.add(user);
        }
        return users;
    }

    public static class ItemsBean extends BaseBean {

        private Long user_id;
        private String username;
        private String head_pic;
        private String auth_type;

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

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }
    }
}
