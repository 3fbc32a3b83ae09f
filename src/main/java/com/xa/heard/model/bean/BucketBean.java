/*
 * Holds three strings, bucket_name, endpoint and access_domain. Each is set and read as is, with
 * no checks and no default beyond null.
 */
package com.xa.heard.model.bean;

public class BucketBean extends BaseBean {

    private String bucket_name;
    private String endpoint;
    private String access_domain;

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccess_domain() {
        return access_domain;
    }

    public void setAccess_domain(String access_domain) {
        this.access_domain = access_domain;
    }
}
