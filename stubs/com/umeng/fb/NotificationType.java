/* Stand-in for the Umeng feedback SDK's reply-notice kinds. */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
