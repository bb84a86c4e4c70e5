/*
 * Stand-in for the Jawin COM bridge (com.develop.jawin.constants): the dispatch
 * constants interface that control hosts implement. The project reads none of them.
 */
package com.develop.jawin.constants;

public interface DispatchConstants {
}
