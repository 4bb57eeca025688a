/*
 * Callback told whether a requested permission was granted or denied.
 */
package mh.alrilor.com.listener;

public interface PermissionsResultListener {
	public void onPermissionGranted();

	public void onPermissionDenied();
}
