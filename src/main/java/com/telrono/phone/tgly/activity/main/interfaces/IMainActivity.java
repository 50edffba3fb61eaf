/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.telrono.phone.tgly.activity.main.interfaces;

public interface IMainActivity {
}
