/*
 * Declares an empty bean class with no fields or methods.
 */
package com.pellefen.red.api.bean;

public class NewsListBean {
}
