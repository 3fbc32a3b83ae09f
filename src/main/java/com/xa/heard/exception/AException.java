package com.xa.heard.exception;

/**
 * 封装异常
 */
public abstract class AException extends RuntimeException {
}
