// Stand-in for the Tauri runtime's annotation of the same name; it only marks.
package app.tauri.annotation;

public @interface InvokeArg {
}
