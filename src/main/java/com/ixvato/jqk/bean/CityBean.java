/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixvato.jqk.bean;

public class CityBean {
}
