// Stand-in for the data-binding runtime's DataBindingComponent: the compiler would generate it to
// hold binding-adapter instances; this app's adapters are all static, so it carries nothing.
package android.databinding;

public interface DataBindingComponent {
}
