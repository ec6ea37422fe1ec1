package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a card renewal request; nothing reads its content.
 */
public class RecardPayBean {
}
