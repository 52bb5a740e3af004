/*
 * Empty public class with no fields or methods.
 */
package com.android.business.a;

public class BusinessStub {
}
