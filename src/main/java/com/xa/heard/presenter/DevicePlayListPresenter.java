/*
 * Pairs DeviceApi with DevicePlayListView and adds no members of its own.
 */
package com.xa.heard.presenter;

import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.view.DevicePlayListView;

public class DevicePlayListPresenter extends APresenter<DeviceApi, DevicePlayListView>{
}
