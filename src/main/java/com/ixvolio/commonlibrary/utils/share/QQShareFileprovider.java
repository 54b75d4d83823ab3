/*
 * Empty FileProvider subclass; all file-sharing behavior is inherited unchanged.
 */
package com.ixvolio.commonlibrary.utils.share;

import androidx.core.content.FileProvider;

public class QQShareFileprovider extends FileProvider {
}
