/*
 * Declares a login object that can be bound to an HTTP session and that exposes a library session
 * and a folder path resolver.
 */
package oracle.ifs.adk.security;

import javax.servlet.http.HttpSessionBindingListener;

import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;

public interface IfsHttpLogin extends HttpSessionBindingListener
{
    LibrarySession getSession();
    FolderPathResolver getResolver();
} // interface IfsHttpLogin
