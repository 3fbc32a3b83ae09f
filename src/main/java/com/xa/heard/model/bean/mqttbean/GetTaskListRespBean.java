/*
 * Gson model of a task-list answer: a list of tasks, each with its schedule, its target speakers
 * and the resources it plays. converTaskRes maps a task's resources to ResBean.ItemsBean, copying
 * id, name, poster and duration in list order. It turns the nested response type into the resource
 * item type used elsewhere.
 */
package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;
import com.xa.heard.model.bean.ResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 获取任务列表
 **/
public class GetTaskListRespBean extends BaseBean {

    /**
     * Stays null when the JSON has no task_list key, because Gson leaves absent fields untouched.
     */
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    /**
     * One task on the speakers. It is passed between screens as a Serializable extra.
     */
    public static class TaskListBean extends BaseBean {

        private String name;
        /**
         * 0 plays now, 1 at play_date + play_time, 2 every week on play_week at play_time.
         */
        private int type;
        /**
         * 1 while the task runs.
         */
        private int stat;
        /**
         * The addresses of the speakers the task plays on, as text; callers test it with contains.
         */
        private String zone;
        /**
         * UTC time of day.
         */
        private String play_time;
        /**
         * Date part that goes with play_time for a type 1 task; it is kept as the server's text
         * and not parsed here.
         */
        private String play_date;
        /**
         * Comma-separated week days.
         */
        private String play_week;
        /**
         * Seconds.
         */
        private int taskDuration;
        /**
         * Null when the task has no res_list key; converTaskRes turns that null into an empty
         * list.
         */
        private List<ResListBean> res_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStat() {
            return stat;
        }

        public void setStat(int stat) {
            this.stat = stat;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public String getPlay_date() {
            return play_date;
        }

        public void setPlay_date(String play_date) {
            this.play_date = play_date;
        }

        public String getPlay_week() {
            return play_week;
        }

        public void setPlay_week(String play_week) {
            this.play_week = play_week;
        }

        public int getTaskDuration() {
            return taskDuration;
        }

        public void setTaskDuration(int taskDuration) {
            this.taskDuration = taskDuration;
        }

        public List<ResListBean> getRes_list() {
            return res_list;
        }

        public void setRes_list(List<ResListBean> res_list) {
            this.res_list = res_list;
        }

        /**
         * Turns a task's resources into resource items, in the same order. A null list gives an
         * empty one.
         */
        public static List<ResBean.ItemsBean> converTaskRes(List<ResListBean> resList) {
            // A new list is built on each call, so a caller can change it without touching
            // res_list.
            List<ResBean.ItemsBean> result = new ArrayList<>();
            // A null resList gives the empty result instead of an error; a null element inside the
            // list would throw NullPointerException at res.getRes_id().
            if (resList != null) {
                for (ResListBean res : resList) {
                    // Each resource makes one new item, so sizes and positions match: a task with
                    // three resources gives three items in the same order.
                    ResBean.ItemsBean item = new ResBean.ItemsBean();
                    item.setRes_id(res.getRes_id());
                    item.setName(res.getName());
                    item.setPoster(res.getPoster());
                    // The duration is copied with no unit conversion, so 185 seconds stays 185.
                    item.setDuration(res.getDuration());
                    result.add(item);
                }
            }
            return result;
        }

        /**
         * One resource of a task as Gson reads it from res_list. Gson matches its fields by name
         * to the JSON keys res_id, name, poster and duration.
         */
        public static class ResListBean extends BaseBean {

            /**
             * Kept as text and passed as is to ItemsBean.setRes_id.
             */
            private String res_id;
            private String name;
            private String poster;
            /**
             * Seconds.
             */
            private int duration;

            public String getRes_id() {
                return res_id;
            }

            public void setRes_id(String res_id) {
                this.res_id = res_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }
    }
}
