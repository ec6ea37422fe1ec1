package com.norrazo.citydiscount.server.bean;

/**
 * Answer to a card renewal payment; nothing reads its content.
 */
public class RecardResultBean {
}
