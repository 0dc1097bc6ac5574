/*
 * Reports an invalid fragment container; kind 1 selects the message for a container that is not a
 * FragmentContainerView, and any other kind selects the fragment tag message.
 */
package container

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidContainerException(fragment: Fragment, @JvmField val container: ViewGroup?, kind: Int) : FragmentContainerException(fragment, if (kind == 1) "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView" else "Attempting to use <fragment> tag to add fragment $fragment to container $container")
