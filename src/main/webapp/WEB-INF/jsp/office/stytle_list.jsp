<%@ include file="nav.jspf" %>
<h1>Styles</h1>
<form action="stytle_copy.action" method="post">
<table border="1">
  <tr><th></th><th>Name</th><th>Products</th></tr>
  <s:iterator value="stytleList">
    <tr><td><input type="checkbox" name="selectedStytleIds" value="<s:property value="id"/>"></td>
      <td><a href="stytle_edit.action?stytle.id=<s:property value="id"/>"><s:property value="name"/></a></td>
      <td><s:iterator value="products" status="st"><s:property value="name"/><s:if test="!#st.last">, </s:if></s:iterator></td></tr>
  </s:iterator>
</table>
<a href="stytle_edit.action">New</a> <button>Copy the ticked one</button>
</form>
