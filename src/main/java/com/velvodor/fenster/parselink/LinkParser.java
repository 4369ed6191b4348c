/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velvodor.fenster.parselink;

public class LinkParser
{
}
