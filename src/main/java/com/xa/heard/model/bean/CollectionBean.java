/*
 * Holds one page of collected entries: a list of ItemsBean plus an int start. Each entry wraps a
 * full ResBean.ItemsBean beside its own id, data_id and data_name, and carries a selection flag.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class CollectionBean extends BaseBean {

    private List<ItemsBean> items;
    /**
     * start is a primitive int, so it reads 0 both before setStart is called and after it is set
     * to 0.
     */
    private int start;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * data_content is the collected resource itself.
     */
    public static class ItemsBean extends BaseBean {

        private Long id;
        private String data_id;
        private String data_name;
        private ResBean.ItemsBean data_content;
        /**
         * Defaults to false and changes only through setSelected. The getter isSelected and the
         * setter setSelected pair as the property selected.
         */
        private boolean isSelected;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public String getData_name() {
            return data_name;
        }

        public void setData_name(String data_name) {
            this.data_name = data_name;
        }

        public ResBean.ItemsBean getData_content() {
            return data_content;
        }

        public void setData_content(ResBean.ItemsBean data_content) {
            this.data_content = data_content;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
