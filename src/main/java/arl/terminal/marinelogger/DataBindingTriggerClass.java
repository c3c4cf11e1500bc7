/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package arl.terminal.marinelogger;

public class DataBindingTriggerClass {
}
