package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;

import java.util.List;

/**
 * @Description: 获取播放状态
 **/
public class GetPlayStatusRespBean extends BaseBean {

    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class TaskListBean extends BaseBean {

        /**
         * The addresses of the speakers the task plays on, as text; callers test it with contains.
         */
        private String zone;
        /**
         * "PLAYING" while the task plays.
         */
        private String status;

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
