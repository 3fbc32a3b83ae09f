/*
 * Holds four strings, ak, broker, client_id and password, each stored and returned unchanged and
 * null until set.
 */
package com.xa.heard.model.bean;

public class MqttTokenBean extends BaseBean {

    private String ak;
    private String broker;
    private String client_id;
    /**
     * Nothing here checks that the four are set together; a bean filled by only some setters keeps
     * null in the rest.
     */
    private String password;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
