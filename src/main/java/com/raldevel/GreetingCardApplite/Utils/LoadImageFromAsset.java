/*
 * Declares an empty utility class with no fields or methods.
 */
package com.raldevel.GreetingCardApplite.Utils;

public class LoadImageFromAsset
{
}
