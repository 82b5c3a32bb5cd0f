/*
 * This class has no fields; onFrontPageClose receives it when the page closes.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class PageCloseResponse {
}
