/*
 * Declares no state of its own. Its nested ItemsBean pairs a boxed Long id, null until set, with a
 * review_note string.
 */
package com.xa.heard.model.bean;

public class ApplyBean extends BaseBean {

    public static class ItemsBean extends BaseBean {

        private Long id;
        private String review_note;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getReview_note() {
            return review_note;
        }

        public void setReview_note(String review_note) {
            this.review_note = review_note;
        }
    }
}
