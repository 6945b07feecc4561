/*
 * Empty interface that ZalbeBexVideoBaseActivity casts its generated component to.
 */
package app.feed.content;

public interface ZalbeBexVideoComponent
{
}
