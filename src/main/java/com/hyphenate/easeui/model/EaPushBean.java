/*
 * Holds a push notification's name and content as two public strings.
 */
package com.hyphenate.easeui.model;

public class EaPushBean {
    public String em_push_name;
    public String em_push_content;
}
