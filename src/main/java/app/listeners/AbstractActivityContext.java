/*
 * Abstract subtype of BaseDrawerActivity that adds no members of its own.
 */
package app.listeners;

public abstract class AbstractActivityContext extends BaseDrawerActivity {
}
