package com.calveRio.util;

/**
 * Colour tool; T builds one and nothing calls it yet.
 */
public class ToolColor {
}
