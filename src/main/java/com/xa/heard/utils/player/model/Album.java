package com.xa.heard.utils.player.model;

/**
 * An album of songs, handed to PlayManager.Callback.onAlbumListPrepared. No caller reads its
 * contents.
 */
public class Album {
}
