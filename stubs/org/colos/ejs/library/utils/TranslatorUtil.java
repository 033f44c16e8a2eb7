/*
 * Stand-in for the simulation runtime's translation tool: there is no tool behind it.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil { }
