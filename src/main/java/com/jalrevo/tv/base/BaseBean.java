/*
 * Empty Serializable base that lets subclassing beans be serialized.
 */
package com.jalrevo.tv.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
