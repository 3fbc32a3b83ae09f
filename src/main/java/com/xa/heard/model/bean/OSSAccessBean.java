/*
 * Splits an object URL into endpoint, bucket name and object key in its constructor and exposes
 * each through getters and setters.
 */
package com.xa.heard.model.bean;

public class OSSAccessBean extends  BaseBean{

    private String endPoint;
    private String bucketName;
    private String objectKey;

    // Splits a URL of the form scheme://bucket.endpoint/objectKey into its parts
    public OSSAccessBean(String url) {
        String[] temp = url.split("[.]");
        endPoint = temp[1] + "." + temp[2] + "." + temp[3].split("/")[0];
        // Skips the endpoint and the slash after it, so the key in the example becomes "a/f.mp3".
        int objectKeyIndex = url.indexOf(endPoint) + endPoint.length() + 1;
        endPoint = "http://" + endPoint;
        int bucketNameIndex = url.indexOf("//") + 2;
        // The bucket runs from after "//" to the first dot, "b" in the example.
        int bucketNameEndIndex = url.indexOf(".");
        bucketName = url.substring(bucketNameIndex, bucketNameEndIndex);
        int objectEndIndex = url.length();
        objectKey = url.substring(objectKeyIndex, objectEndIndex);

    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }


}
