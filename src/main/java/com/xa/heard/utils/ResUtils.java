package com.xa.heard.utils;

import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.ResBean;

public class ResUtils {
    /**
     * Copies name, id, poster, duration and the address to play. data_content must be non-null.
     */
    public static ResBean.ItemsBean collection2Res(CollectionBean.ItemsBean collecitonItem){
        ResBean.ItemsBean result = new ResBean.ItemsBean();
        result.setName(collecitonItem.getData_name());
        result.setRes_id(collecitonItem.getData_id());
        result.setPoster(collecitonItem.getData_content().getPoster());
        result.setDuration(collecitonItem.getData_content().getDuration());
        result.setUrl(collecitonItem.getData_content().getUrl());
        return result;
    }

    public static ResBean.ItemsBean push2Res(ResBean.ItemsBean pushBean){
        ResBean.ItemsBean result = new ResBean.ItemsBean();
        result.setRes_id(pushBean.getRes_id());
        result.setName(pushBean.getName());
        result.setColl_times(pushBean.getColl_times());
        result.setUpload_source(pushBean.getUpload_source());
        result.setUpload_source(pushBean.getUpload_source()+"");
        result.setPlay_times(pushBean.getPlay_times());
        result.setMime(pushBean.getMime());
        result.setPoster(pushBean.getPoster());
        result.setFile_path(pushBean.getFile_path());
        result.setDownload_flag(pushBean.getDownload_flag());
        result.setComment_times(pushBean.getComment_times());
        result.setDescr(pushBean.getDescr());
        result.setDuration(pushBean.getDuration());
        result.setSize(pushBean.getSize());
        return result;
    }

    /**
     *   格式  : 资源unid  = 随机四位数 + 时间戳
     */
    public static String getResTaskUnid(){
        // Math.random() * 9000 truncates to 0..8999, so random4 is 1000..9999. This value is placed
        // as text before the millisecond time, e.g. 4321 and 1000000 give "43211000000".
        int random4 = (int)(Math.random() * 9000) + 1000;
        return ""+ random4 + System.currentTimeMillis();
    }

    /**
     * Same format: random four digits followed by the timestamp.
     */
    public static String getResTaskMsgUnid(){
        int random4 = (int)(Math.random() * 9000) + 1000;
        return ""+ random4 + System.currentTimeMillis();
    }
}
