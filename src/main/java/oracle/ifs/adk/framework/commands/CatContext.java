/*
 * Combines RenderAsReaderContext and RenderAsStreamContext and adds no members.
 */
package oracle.ifs.adk.framework.commands;

public interface CatContext extends RenderAsReaderContext, RenderAsStreamContext
{

}
