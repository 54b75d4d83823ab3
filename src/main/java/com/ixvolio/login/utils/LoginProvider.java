/*
 * Adds nothing to FileProvider and serves as a distinct provider class.
 */
package com.ixvolio.login.utils;

import androidx.core.content.FileProvider;

public class LoginProvider extends FileProvider {
}
