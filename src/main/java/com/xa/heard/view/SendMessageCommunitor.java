/*
 * Two send callbacks: one taking a tag name, one taking any object.
 */
package com.xa.heard.view;

public interface SendMessageCommunitor {

    void sendMessage(String tageName);
    void sendMsg(Object object);

}
