/*
 * A user model that adds nothing to BaseObject's fields or parceling.
 */
package com.zenrobex.android.common.model;

public class BaseUser extends BaseObject{
}
