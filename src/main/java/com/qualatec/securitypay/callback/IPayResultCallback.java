/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.qualatec.securitypay.callback;

public interface IPayResultCallback {
}
