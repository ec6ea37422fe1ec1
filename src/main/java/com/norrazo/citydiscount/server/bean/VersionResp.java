package com.norrazo.citydiscount.server.bean;

/**
 * Answer of /get_version.ashx; nothing reads its content.
 */
public class VersionResp {
}
