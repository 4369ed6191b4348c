package com.norlevo.parselink;

/**
 * Parser for link
 * 
 * 
 */
public class LinkParser {

}
