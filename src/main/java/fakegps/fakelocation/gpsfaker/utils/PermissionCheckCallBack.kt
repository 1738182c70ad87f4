/*
 * Declares an interface with no members, usable only as a type.
 */
package fakegps.fakelocation.gpsfaker.utils

interface PermissionCheckCallBack
