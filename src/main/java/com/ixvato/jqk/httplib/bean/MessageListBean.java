/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.ixvato.jqk.httplib.bean;

public class MessageListBean {
}
