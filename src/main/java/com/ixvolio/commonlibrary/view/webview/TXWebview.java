/*
 * Empty public class in the webview package; it declares no members.
 */
package com.ixvolio.commonlibrary.view.webview;

public class TXWebview {
}
