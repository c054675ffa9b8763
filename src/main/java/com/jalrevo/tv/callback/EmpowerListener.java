/*
 * Receives one boolean flag, isempower, through a single userEmpower callback.
 */
package com.jalrevo.tv.callback;

public interface EmpowerListener
{
    void userEmpower(boolean isempower);
}
