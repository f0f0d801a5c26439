// Stands in for the account service's AuthenticationUnavailableException: the sign-in service could not be reached.
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends Exception {
}
