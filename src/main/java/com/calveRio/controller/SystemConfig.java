/*
 * Empty class with no fields or methods.
 */
package com.calveRio.controller;

public class SystemConfig {
}
