/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.elronix.dzh;

public final class ResourceHolder {
}
