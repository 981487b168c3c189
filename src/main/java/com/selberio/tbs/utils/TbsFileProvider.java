/*
 * Subclasses the androidx FileProvider without adding or overriding anything.
 */
package com.selberio.tbs.utils;

import androidx.core.content.FileProvider;

public class TbsFileProvider extends FileProvider {
}
