package com.belrivel.qbxsreader.mine.data.factory;

import com.belrivel.qbxsreader.mine.data.remote.UserRepository;
import com.belrivel.qbxsreader.mine.data.template.IUserRepository;

public class UserRepositoryFactory {

    /**
     * Builds a new remote-backed repository on every call, as BookRepositoryFactory does.
     */
    public static IUserRepository newInstance() {
        return new UserRepository();
    }
}
