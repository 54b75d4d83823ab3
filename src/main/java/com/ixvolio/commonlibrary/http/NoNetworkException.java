/*
 * Unchecked exception with no message, thrown by addNetWorkInterceptor when NetworkUtils reports
 * no connection.
 */
package com.ixvolio.commonlibrary.http;

public class NoNetworkException extends RuntimeException {
}
